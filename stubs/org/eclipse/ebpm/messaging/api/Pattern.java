// Stand-in for the Spagic/eBPM API, which no registry serves: only the members this library calls.
package org.eclipse.ebpm.messaging.api;

/**
 * Message exchange pattern: InOut lets the called service reply on the same exchange.
 */
public enum Pattern {
	InOut
}
