/*
 * Supplies the class loader that callers should use to load resources.
 */
package org.lanrovo.rv.common.command.api;

public interface IResourceProvider {

	public ClassLoader getClassLoader();
}
