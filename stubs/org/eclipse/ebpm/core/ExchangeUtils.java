// Stand-in for the Spagic/eBPM API, which no registry serves: only the members this library calls.
package org.eclipse.ebpm.core;

import org.eclipse.ebpm.messaging.api.Exchange;
import org.eclipse.ebpm.messaging.api.Pattern;

/**
 * Makes exchanges and reads or sets their sync mark, the SYNC_EXCHANGE property set to "true".
 */
public class ExchangeUtils {

	public static final String SYNC_EXCHANGE = "SYNC_EXCHANGE";

	/**
	 * The sender's name and the second argument are not kept.
	 */
	public static Exchange createExchange(String sender, Object target, Pattern pattern) {
		return new Exchange(pattern);
	}

	public static boolean isSync(Exchange exchange) {
		return "true".equals(exchange.getProperty(SYNC_EXCHANGE));
	}

	public static void setSync(Exchange exchange) {
		exchange.setProperty(SYNC_EXCHANGE, "true");
	}
}
