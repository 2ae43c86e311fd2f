// Stand-in for the Spagic/eBPM API, which no registry serves: no member of it is called.
package org.eclipse.ebpm.workflow.api;

public interface IControlAPI {
}
