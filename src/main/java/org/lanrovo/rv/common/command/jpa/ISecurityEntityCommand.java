/*
 * Declares accessors for a second, security-side EntityManager and transaction; CommandTest shows
 * they are kept under their own context keys, so they coexist with IEntityCommand's pair without
 * overwriting it.
 */
package org.lanrovo.rv.common.command.jpa;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;

import org.lanrovo.rv.common.command.api.ICommand;

/**
 * A command that works with a security-side EntityManager and its transaction.
 */
public interface ISecurityEntityCommand extends ICommand {

	public EntityManager getSecurityEntityManager();

	public void setSecurityEntityManager(EntityManager entityManager);

	public EntityTransaction getSecurityEntityTransaction();

	public void setSecurityEntityTransaction(EntityTransaction entityTransaction);

	public void removeSecurityEntityTransaction();
}
