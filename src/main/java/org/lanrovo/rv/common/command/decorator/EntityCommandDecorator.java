/*
 * Gives a wrapped command JPA access by storing its EntityManager and EntityTransaction in the
 * command context under ENTITY_MANAGER and ENTITY_TRANSACTION. The decorator holds nothing itself,
 * so the wrapped command and other decorators on the same context see the same objects. A context
 * must be set before any call.
 */
package org.lanrovo.rv.common.command.decorator;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;

import org.lanrovo.rv.common.command.api.ICommand;
import org.lanrovo.rv.common.command.api.ICommandContext;
import org.lanrovo.rv.common.command.jpa.IEntityCommand;

public class EntityCommandDecorator extends CommandDecorator implements IEntityCommand {

	public EntityCommandDecorator(ICommand command) {
		super(command);
	}

	@Override
	public EntityManager getEntityManager() {
		return (EntityManager) this.getCommandContext().get(ICommandContext.ENTITY_MANAGER);
	}

	@Override
	public void setEntityManager(EntityManager entityManager) {
		this.getCommandContext().put(ICommandContext.ENTITY_MANAGER, entityManager);
	}

	@Override
	public EntityTransaction getEntityTransaction() {
		return (EntityTransaction) this.getCommandContext().get(ICommandContext.ENTITY_TRANSACTION);
	}

	@Override
	public void setEntityTransaction(EntityTransaction entityTransaction) {
		this.getCommandContext().put(ICommandContext.ENTITY_TRANSACTION, entityTransaction);
	}

	/**
	 * After removal the getter returns null until a new transaction is set.
	 */
	@Override
	public void removeEntityTransaction() {
		this.getCommandContext().remove(ICommandContext.ENTITY_TRANSACTION);
	}

}
