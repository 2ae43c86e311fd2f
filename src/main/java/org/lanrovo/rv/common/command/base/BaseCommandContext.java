/*
 * Backs the command context with a plain HashMap. A put replaces any earlier value for the same
 * key, a get on a missing key returns null, and access is not synchronized.
 */
package org.lanrovo.rv.common.command.base;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.lanrovo.rv.common.command.api.ICommandContext;

public class BaseCommandContext implements ICommandContext {

    /**
     * Internal implementation. 
     */
    private Map<String,Object> internals = new HashMap<String,Object>();
    
    /**
     * Returns the map's live key view, so removing a key through it removes that entry.
     */
    @Override
    public Set<String> keySet() {
        return this.internals.keySet();
    }
        
    @Override
    public Object get(String key) {
        return this.internals.get(key);
    }

    @Override
    public void put(String key, Object value) {
        this.internals.put(key, value);
    }

    @Override
    public void remove(String key) {
        this.internals.remove(key);
    }

}
