/*
 * A SettableResultFuture with no extra behaviour, used as a completion signal.
 */
package completion;

import futures.SettableResultFuture;

public class CompletionSource extends SettableResultFuture {
}
