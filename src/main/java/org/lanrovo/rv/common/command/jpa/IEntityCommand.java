/*
 * Declares the accessors for a command's EntityManager and its EntityTransaction; as CommandTest
 * shows, removeEntityTransaction clears only the transaction and leaves the manager in place.
 */
package org.lanrovo.rv.common.command.jpa;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;

import org.lanrovo.rv.common.command.api.ICommand;

/**
 * A command that works with an EntityManager and its transaction.
 */
public interface IEntityCommand extends ICommand {

	public EntityManager getEntityManager();

	public void setEntityManager(EntityManager entityManager);

	public EntityTransaction getEntityTransaction();

	public void setEntityTransaction(EntityTransaction entityTransaction);

	public void removeEntityTransaction();
}
