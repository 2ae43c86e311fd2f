/*
 * Stores a second EntityManager and EntityTransaction in the command context, under
 * SECURITY_ENTITY_MANAGER and SECURITY_ENTITY_TRANSACTION. These keys differ from the ones
 * EntityCommandDecorator uses, so one context can hold both pairs without clashes. Like the other
 * decorators, it keeps nothing itself and needs the wrapped command's context set before any call.
 */
package org.lanrovo.rv.common.command.decorator;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;

import org.lanrovo.rv.common.command.api.ICommand;
import org.lanrovo.rv.common.command.api.ICommandContext;
import org.lanrovo.rv.common.command.jpa.ISecurityEntityCommand;

public class SecurityEntityCommandDecorator extends CommandDecorator implements ISecurityEntityCommand {

	public SecurityEntityCommandDecorator(ICommand command) {
		super(command);
	}

	@Override
	public EntityManager getSecurityEntityManager() {
		return (EntityManager) this.getCommandContext().get(ICommandContext.SECURITY_ENTITY_MANAGER);
	}

	@Override
	public void setSecurityEntityManager(EntityManager entityManager) {
		this.getCommandContext().put(ICommandContext.SECURITY_ENTITY_MANAGER, entityManager);
	}

	@Override
	public EntityTransaction getSecurityEntityTransaction() {
		return (EntityTransaction) this.getCommandContext().get(ICommandContext.SECURITY_ENTITY_TRANSACTION);
	}

	@Override
	public void setSecurityEntityTransaction(EntityTransaction entityTransaction) {
		this.getCommandContext().put(ICommandContext.SECURITY_ENTITY_TRANSACTION, entityTransaction);
	}

	/**
	 * Removing the key makes the getter return null until another transaction is set.
	 */
	@Override
	public void removeSecurityEntityTransaction() {
		this.getCommandContext().remove(ICommandContext.SECURITY_ENTITY_TRANSACTION);
	}



}
