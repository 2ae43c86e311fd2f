/*
 * Runs services synchronously inside an OSGi framework. createExchange builds an in-out exchange
 * marked for synchronous use. invokeService then sets the sync flag, looks up the one
 * ISpagicService whose spagic.id matches, hands it the exchange and releases the service
 * afterwards. Lookup failures come back as IllegalStateException.
 */
package org.lanrovo.rv.common.command.base;

import org.eclipse.ebpm.core.ExchangeUtils;
import org.eclipse.ebpm.core.ISpagicService;
import org.eclipse.ebpm.messaging.api.Exchange;
import org.eclipse.ebpm.messaging.api.Pattern;
import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.lanrovo.rv.common.command.api.ISpagicServiceInvoker;

public class SyncServiceInvoker implements ISpagicServiceInvoker {

	private BundleContext bundleContext = null;

	public SyncServiceInvoker(BundleContext bundleContext) {
		this.bundleContext = bundleContext;
	}

	@Override
	public Exchange createExchange() {
		// The exchange is named after this class and uses the InOut pattern, so it carries both
		// the request and the response.
		Exchange exchange = ExchangeUtils.createExchange(
				SyncServiceInvoker.class.getSimpleName(), null, Pattern.InOut);
		exchange.setProperty("SYNC_EXCHANGE", "true");
		return exchange;
	}

	@SuppressWarnings("rawtypes")
	public ServiceReference getServiceReference(String spagicServiceId) {

		// The id is pasted straight into a filter: id "mailer" gives "(spagic.id=mailer)". An id
		// that breaks the filter syntax ends in an IllegalStateException.
		ServiceReference[] refs = null;
		try {
			refs = bundleContext
					.getServiceReferences(
							ISpagicService.class.getName(),
							"(spagic.id="
									+ spagicServiceId + ")");
		} catch (InvalidSyntaxException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}

		// Exactly one match is required. A null or empty result counts as not found, and two or
		// more registrations with the same id are rejected instead of one being picked.
		if ((refs != null) && (refs.length != 0)) {
			if (refs.length > 1) {
				throw new IllegalStateException(
						"Founded more than one service with the same spagicId ["
								+ spagicServiceId + "]");
			}
		} else {
			throw new IllegalStateException("Service with spagic.id ["
					+ spagicServiceId + "] not found");
		}

		if (refs[0] == null) {
			throw new IllegalStateException("Service Reference is Null");
		}
		return refs[0];

	}

	@Override
	public void invokeService(String spagicServiceId, Exchange exchange) {

		// Sets the sync flag even on exchanges that createExchange did not build.
		if (!ExchangeUtils.isSync(exchange)) {
			ExchangeUtils.setSync(exchange);
		}

		@SuppressWarnings("rawtypes")
		ServiceReference reference = getServiceReference(spagicServiceId);
		ISpagicService service = (ISpagicService) bundleContext
				.getService(reference);

		// ungetService runs in finally, so the reference's usage count is released even when
		// process throws.
		if (service != null) {
			try {
				service.process(exchange);
			} finally {
				bundleContext.ungetService(reference);
			}
		} else {
			throw new IllegalStateException("Service is null");
		}
	}
}
