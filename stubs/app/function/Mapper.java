// Stand-in for Google datatransport's Transformer (renamed Mapper): maps an event payload to bytes.
package app.function;

public interface Mapper {
    Object apply(Object value);
}
