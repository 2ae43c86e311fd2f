// Stand-in for the Spagic/eBPM API, which no registry serves: only the members this library calls.
package org.eclipse.ebpm.core;

import org.eclipse.ebpm.messaging.api.Exchange;

/**
 * A service registered in OSGi under its spagic.id property.
 */
public interface ISpagicService {

	public void process(Exchange exchange);
}
