/*
 * Runs the mail flow end to end against a live OSGi framework. A connector service is registered
 * under an id. A SyncServiceInvoker bound to the framework's BundleContext is put in the command
 * context, where MailSenderCommandDecorator finds it and sends to that id. The same decorator
 * chain then forwards laodData, execute and getResult down to EchoCommand. The framework is
 * stopped in a finally block, so it shuts down even if sending fails.
 */
package org.lanrovo.rv.common.command;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.apache.felix.framework.FrameworkFactory;
import org.eclipse.ebpm.core.ISpagicService;
import org.eclipse.ebpm.messaging.api.Exchange;
import org.eclipse.ebpm.workflow.api.StandInProcessEngine;
import org.lanrovo.rv.common.command.api.ICommandContext;
import org.lanrovo.rv.common.command.base.BaseCommandContext;
import org.lanrovo.rv.common.command.base.SyncServiceInvoker;
import org.lanrovo.rv.common.command.decorator.IMailMsgTags;
import org.lanrovo.rv.common.command.decorator.MailSenderCommandDecorator;
import org.lanrovo.rv.common.command.decorator.WorkflowCommandDecorator;
import org.lanrovo.rv.common.command.shared.to.TO;
import org.lanrovo.rv.common.service.INemoService;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceRegistration;
import org.osgi.framework.launch.Framework;

/**
 * Does the host's part: starts the embedded Felix framework, registers a mail connector that
 * prints the headers it receives, and sends one mail from a decorated command.
 * Arguments: from to subject text; one left out stays null and sends no header.
 */
public class MailExample {

	/**
	 * The connector is registered under this id and sendMail addresses it, so the two must match
	 * for the lookup to find it.
	 */
	public static final String MAIL_CONNECTOR_ID = "mail-connector";

	public static void main(String[] args) throws Exception {
		// The framework is started before the try block, so a failed start leaves nothing to stop.
		Framework framework = startFramework();
		try {
			BundleContext bundleContext = framework.getBundleContext();
			register(bundleContext, MAIL_CONNECTOR_ID, new ISpagicService() {
				@Override
				public void process(Exchange exchange) {
					for (String tag : new String[] { IMailMsgTags.MSG_TAG_FROM, IMailMsgTags.MSG_TAG_TO,
							IMailMsgTags.MSG_TAG_SUBJECT, IMailMsgTags.MSG_TAG_TEXT }) {
						// Arguments that were left out were never set as headers, so they print
						// nothing.
						if (exchange.getIn().getHeader(tag) != null) {
							System.out.println("connector received " + tag + " = " + exchange.getIn().getHeader(tag));
						}
					}
				}
			});

			ICommandContext context = new BaseCommandContext();
			// The invoker looks up services in this bundle context, which is where the connector
			// was just registered.
			context.put(ICommandContext.SPAGIC_INVOKER, new SyncServiceInvoker(bundleContext));
			context.put(ICommandContext.PROCESS_ENGINE, new StandInProcessEngine());
			EchoCommand command = new EchoCommand();
			command.setCommandContext(context);
			// The agent is stored in the context, so setCommandContext has to come first.
			command.setAgent(new INemoService() {
			});
			WorkflowCommandDecorator workflow = new WorkflowCommandDecorator(command);
			// Calls on mail pass through the workflow decorator and reach EchoCommand.
			MailSenderCommandDecorator mail = new MailSenderCommandDecorator(workflow);

			// The parameter order after the id is from, to, cc, bcc, reply-to, subject, text,
			// html; here cc, bcc, reply-to and html stay null.
			mail.sendMail(MAIL_CONNECTOR_ID, argument(args, 0), argument(args, 1), null, null, null,
					argument(args, 2), argument(args, 3), null);
			System.out.println("workflow control API: " + workflow.getControlAPI());
			System.out.println("workflow query API: " + workflow.getQueryAPI());
			mail.laodData(new TO() {
				@Override
				public String toString() {
					return "data loaded by the example";
				}
			});
			// The loaded TO becomes EchoCommand's result and prints through its toString.
			System.out.println("executed: " + mail.execute() + ", result: " + mail.getResult());
		} finally {
			framework.stop();
			// This waits at most 10000 ms for the framework to finish stopping.
			framework.waitForStop(10000);
		}
	}

	private static String argument(String[] args, int index) {
		// For example, with args {"me"}, index 0 gives "me" and index 1 gives null.
		return index < args.length ? args[index] : null;
	}

	static Framework startFramework() throws BundleException {
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, "target/felix-cache");
		// The cache under target is wiped the first time the framework initialises, so stale
		// bundles from an earlier run are not reused.
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		Framework framework = new FrameworkFactory().newFramework(config);
		framework.start();
		return framework;
	}

	static ServiceRegistration<?> register(BundleContext bundleContext, String spagicId, ISpagicService service) {
		Hashtable<String, Object> properties = new Hashtable<String, Object>();
		// The invoker selects services by this property, as OsgiInvocationTest shows with ids "a"
		// and "b".
		properties.put("spagic.id", spagicId);
		return bundleContext.registerService(ISpagicService.class.getName(), service, properties);
	}
}
