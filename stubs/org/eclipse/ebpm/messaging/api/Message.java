// Stand-in for the Spagic/eBPM API, which no registry serves: only the members this library calls.
package org.eclipse.ebpm.messaging.api;

import java.util.HashMap;
import java.util.Map;

/**
 * A message with named headers.
 */
public class Message {

	private final Map<String, Object> headers = new HashMap<String, Object>();

	public Object getHeader(String name) {
		return headers.get(name);
	}

	public void setHeader(String name, Object value) {
		headers.put(name, value);
	}
}
