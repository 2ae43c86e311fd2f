/*
 * Checks that commands and decorators share state through one BaseCommandContext. The agent, the
 * entity managers and the process engine are all read from or written to that context. Decorators
 * forward setters, loading and execution to the command they wrap, even when they are stacked.
 * Setting the agent or asking for the workflow API without a context or an engine fails with
 * NullPointerException.
 */
package org.lanrovo.rv.common.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;

import org.eclipse.ebpm.workflow.api.IProcessEngine;
import org.eclipse.ebpm.workflow.api.StandInProcessEngine;
import org.junit.Test;
import org.lanrovo.rv.common.command.api.ICommandContext;
import org.lanrovo.rv.common.command.base.BaseCommandContext;
import org.lanrovo.rv.common.command.decorator.CommandDecorator;
import org.lanrovo.rv.common.command.decorator.EntityCommandDecorator;
import org.lanrovo.rv.common.command.decorator.SecurityEntityCommandDecorator;
import org.lanrovo.rv.common.command.decorator.WorkflowCommandDecorator;
import org.lanrovo.rv.common.command.shared.to.TO;
import org.lanrovo.rv.common.service.INemoService;

public class CommandTest {

	/**
	 * JUnit 4 builds a new test instance for each test method, so every test starts with an empty
	 * context and a fresh command.
	 */
	private final BaseCommandContext context = new BaseCommandContext();

	private final EchoCommand command = new EchoCommand();

	private final INemoService agent = new INemoService() {
	};

	@Test
	public void contextKeepsValuesAndItsKeySetIsLive() {
		context.put("a", 1);
		context.put("b", 2);
		assertEquals(1, context.get("a"));
		context.remove("a");
		assertNull(context.get("a"));
		// keySet is a live view, so removing "b" from it removes the entry from the context
		// itself.
		context.keySet().remove("b");
		assertNull(context.get("b"));
		assertTrue(context.keySet().isEmpty());
	}

	@Test
	public void agentIsKeptInTheContext() {
		// setAgent writes into the command context, so the context has to be set before the agent.
		command.setCommandContext(context);
		command.setAgent(agent);
		assertSame(agent, context.get(ICommandContext.AGENT));
		assertSame(agent, command.getAgent());
	}

	/**
	 * With no context set, setAgent has nowhere to store the agent and throws.
	 */
	@Test(expected = NullPointerException.class)
	public void agentNeedsAContextFirst() {
		command.setAgent(agent);
	}

	@Test
	public void stackedDecoratorsForwardToOneCommand() throws Exception {
		Map<Object, Object> configuration = new HashMap<Object, Object>();
		// Setters called on the outer decorator pass through the inner one and reach the
		// EchoCommand.
		CommandDecorator outer = new CommandDecorator(new CommandDecorator(command));
		outer.setCommandContext(context);
		outer.setConfiguration(configuration);
		outer.setAgent(agent);
		assertSame(context, command.getCommandContext());
		assertSame(configuration, command.getConfiguration());
		assertSame(agent, command.getAgent());

		TO data = new TO() {
		};
		// The data reaches EchoCommand through both decorators, and execute makes it the result.
		outer.laodData(data);
		assertTrue(outer.execute());
		assertSame(data, outer.getResult());

		EchoCommand other = new EchoCommand();
		// Swapping in a command that has not run makes getResult return null, so results come from
		// whichever command is currently wrapped.
		outer.setCommand(other);
		assertNull(outer.getResult());
		// After the swap, the original command keeps the configuration it was given earlier.
		outer.setConfiguration(null);
		assertSame(configuration, command.getConfiguration());
	}

	@Test
	public void entityPairsLiveUnderTheirOwnKeys() {
		command.setCommandContext(context);
		EntityCommandDecorator entity = new EntityCommandDecorator(command);
		// The security decorator wraps the entity decorator, and both store their objects in the
		// same context.
		SecurityEntityCommandDecorator security = new SecurityEntityCommandDecorator(entity);
		// Each call on these proxies returns null; the test only compares them by identity.
		EntityManager manager = proxy(EntityManager.class);
		EntityManager securityManager = proxy(EntityManager.class);
		EntityTransaction transaction = proxy(EntityTransaction.class);
		EntityTransaction securityTransaction = proxy(EntityTransaction.class);
		entity.setEntityManager(manager);
		entity.setEntityTransaction(transaction);
		security.setSecurityEntityManager(securityManager);
		security.setSecurityEntityTransaction(securityTransaction);

		assertSame(manager, context.get(ICommandContext.ENTITY_MANAGER));
		assertSame(securityManager, context.get(ICommandContext.SECURITY_ENTITY_MANAGER));
		assertSame(transaction, entity.getEntityTransaction());
		// Removing the entity transaction leaves the security transaction and both managers
		// untouched.
		entity.removeEntityTransaction();
		assertNull(entity.getEntityTransaction());
		assertSame(securityTransaction, security.getSecurityEntityTransaction());
		assertSame(manager, entity.getEntityManager());
		assertSame(securityManager, security.getSecurityEntityManager());
	}

	@Test
	public void workflowReachesTheContextsEngine() {
		IProcessEngine engine = new StandInProcessEngine();
		// The engine must be in the context under PROCESS_ENGINE before the workflow decorator
		// asks for it.
		context.put(ICommandContext.PROCESS_ENGINE, engine);
		command.setCommandContext(context);
		WorkflowCommandDecorator workflow = new WorkflowCommandDecorator(command);
		// StandInProcessEngine returns the same API objects on every call, so assertSame shows the
		// decorator hands back the engine's own objects.
		assertSame(engine.getControlAPI(), workflow.getControlAPI());
		assertSame(engine.getQueryAPI(), workflow.getQueryAPI());
	}

	@Test(expected = NullPointerException.class)
	public void workflowWithoutEngineFails() {
		command.setCommandContext(context);
		new WorkflowCommandDecorator(command).getControlAPI();
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, method, args) -> null);
	}
}
