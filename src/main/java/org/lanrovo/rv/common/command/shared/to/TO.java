package org.lanrovo.rv.common.command.shared.to;

import java.io.Serializable;

/**
 * Transfer object that a command loads its data from, see ICommand#laodData.
 */
public interface TO extends Serializable {
}
