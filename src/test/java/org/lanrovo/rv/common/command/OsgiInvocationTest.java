/*
 * Runs SyncServiceInvoker and MailSenderCommandDecorator against one embedded Felix framework,
 * which is started once for the whole class. Each test registers Recorder services through
 * MailExample.register and remembers the registrations. They are unregistered after each test, so
 * ids never carry over between tests. The tests check that exchanges are InOut and marked sync,
 * that dispatch happens by spagic.id on the caller's thread, that a lookup must match exactly one
 * service, that the service is released when process throws, and that only non-null mail arguments
 * become headers.
 */
package org.lanrovo.rv.common.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ebpm.core.ExchangeUtils;
import org.eclipse.ebpm.core.ISpagicService;
import org.eclipse.ebpm.messaging.api.Exchange;
import org.eclipse.ebpm.messaging.api.Message;
import org.eclipse.ebpm.messaging.api.Pattern;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lanrovo.rv.common.command.api.ICommandContext;
import org.lanrovo.rv.common.command.base.BaseCommandContext;
import org.lanrovo.rv.common.command.base.SyncServiceInvoker;
import org.lanrovo.rv.common.command.decorator.IMailMsgTags;
import org.lanrovo.rv.common.command.decorator.MailSenderCommandDecorator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.osgi.framework.launch.Framework;

/**
 * SyncServiceInvoker and MailSenderCommandDecorator against services registered in the real,
 * embedded Felix framework.
 */
public class OsgiInvocationTest {

	private static Framework framework;

	private static BundleContext bundleContext;

	/**
	 * The test instance, and so this list, is new for each test method.
	 */
	private final List<ServiceRegistration<?>> registrations = new ArrayList<ServiceRegistration<?>>();

	private final SyncServiceInvoker invoker = new SyncServiceInvoker(bundleContext);

	@BeforeClass
	public static void startFramework() throws Exception {
		framework = MailExample.startFramework();
		bundleContext = framework.getBundleContext();
	}

	@AfterClass
	public static void stopFramework() throws Exception {
		framework.stop();
		framework.waitForStop(10000);
	}

	@After
	public void unregister() {
		// Without this, a second test registering an existing id such as "mail" would make its
		// lookup match two services.
		for (ServiceRegistration<?> registration : registrations) {
			registration.unregister();
		}
	}

	/**
	 * The same Recorder is returned, so the test can read what it saw.
	 */
	private Recorder register(String spagicId, Recorder service) {
		registrations.add(MailExample.register(bundleContext, spagicId, service));
		return service;
	}

	@Test
	public void createdExchangeIsInOutAndSync() {
		Exchange exchange = invoker.createExchange();
		assertEquals(Pattern.InOut, exchange.getPattern());
		assertTrue(ExchangeUtils.isSync(exchange));
	}

	@Test
	public void invokeReachesTheServiceWithThatIdOnTheCallersThread() {
		Recorder service = register("a", new Recorder());
		Recorder other = register("b", new Recorder());
		// This exchange is created directly rather than through the invoker, so it starts
		// unmarked; the sync assertion below then shows invokeService set the mark.
		Exchange exchange = ExchangeUtils.createExchange("test", null, Pattern.InOut);
		assertFalse(ExchangeUtils.isSync(exchange));

		invoker.invokeService("a", exchange);
		assertSame(exchange, service.exchange);
		assertSame(Thread.currentThread(), service.thread);
		assertTrue(service.sync);
		// The service under "b" is never called, so dispatch picks by id alone.
		assertNull(other.exchange);
	}

	@Test
	public void lookupMustFindExactlyOneService() {
		register("twice", new Recorder());
		register("twice", new Recorder());
		// Each of these must throw IllegalStateException: "unknown" matches no service, "twice"
		// matches two, and "a(b" contains a parenthesis.
		for (String spagicId : new String[] { "unknown", "twice", "a(b" }) {
			try {
				invoker.invokeService(spagicId, invoker.createExchange());
				fail(spagicId);
			} catch (IllegalStateException expected) {
			}
		}
	}

	@Test
	public void serviceIsReleasedWhenProcessThrows() {
		register("failing", new Recorder() {
			@Override
			public void process(Exchange exchange) {
				throw new IllegalArgumentException("refused");
			}
		});
		try {
			invoker.invokeService("failing", invoker.createExchange());
			fail();
		} catch (IllegalArgumentException expected) {
		}
		// OSGi returns null from getUsingBundles when no bundle holds the service, so this shows
		// the service was released even though process threw.
		assertNull(registrations.get(0).getReference().getUsingBundles());
	}

	@Test
	public void mailSenderDeliversOnlyTheNonNullArguments() {
		Recorder connector = register("mail", new Recorder());
		ICommandContext context = new BaseCommandContext();
		context.put(ICommandContext.SPAGIC_INVOKER, invoker);
		EchoCommand command = new EchoCommand();
		command.setCommandContext(context);

		// Here to, bcc, subject and html are null; each null argument must leave its header unset.
		new MailSenderCommandDecorator(command).sendMail("mail", "from@example.org", null, "cc@example.org", null,
				"reply@example.org", null, "text", null);
		Message in = connector.exchange.getIn();
		assertEquals("from@example.org", in.getHeader(IMailMsgTags.MSG_TAG_FROM));
		assertEquals("cc@example.org", in.getHeader(IMailMsgTags.MSG_TAG_CC));
		assertEquals("reply@example.org", in.getHeader(IMailMsgTags.MSG_TAG_REPLYTO));
		assertEquals("text", in.getHeader(IMailMsgTags.MSG_TAG_TEXT));
		for (String tag : new String[] { IMailMsgTags.MSG_TAG_TO, IMailMsgTags.MSG_TAG_BCC,
				IMailMsgTags.MSG_TAG_SUBJECT, IMailMsgTags.MSG_TAG_HTML }) {
			assertNull(tag, in.getHeader(tag));
		}
	}

	/**
	 * Keeps what the last process call saw.
	 */
	private static class Recorder implements ISpagicService {

		/**
		 * These fields keep what the last process call saw; they are null, or false, until the
		 * service is called.
		 */
		Exchange exchange;

		Thread thread;

		boolean sync;

		@Override
		public void process(Exchange exchange) {
			this.exchange = exchange;
			this.thread = Thread.currentThread();
			// The mark is read during process, so this records whether it was set before dispatch.
			this.sync = ExchangeUtils.isSync(exchange);
		}
	}
}
