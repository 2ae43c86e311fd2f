// Stand-in for the Spagic/eBPM API, which no registry serves: only the members this library calls.
package org.eclipse.ebpm.messaging.api;

import java.util.HashMap;
import java.util.Map;

/**
 * A message exchange: one in message and a map of properties.
 */
public class Exchange {

	private final Pattern pattern;

	private final Message in = new Message();

	private final Map<String, Object> properties = new HashMap<String, Object>();

	public Exchange(Pattern pattern) {
		this.pattern = pattern;
	}

	public Pattern getPattern() {
		return pattern;
	}

	public Message getIn() {
		return in;
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}
}
