/*
 * One method ends a step with both outcomes side by side: its result and its error.
 */
package handlers;

/** Receives the end of a step: its result or its error. */
public interface ResultHandler {
    void complete(Object result, Object error);
}
