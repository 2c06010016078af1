/*
 * Fixed list of the commands a controller may send; EMPTY is a shared instance with no commands.
 */
package session;

import collect.FixedList;
import java.util.Collections;

public final class CommandSet {
    public static final CommandSet EMPTY = new CommandSet(FixedList.copyOf(Collections.emptyList()));
    public final FixedList commands;

    public CommandSet(FixedList commands) {
        this.commands = commands;
    }
}
