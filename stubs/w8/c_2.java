// Stand-in for the Storefront client's graphql-support Directive, e.g. @inContext(country:US).
package w8;

import java.util.Map;

public class c_2 {
    private final String name;
    private final Map<String, ?> arguments;

    // Argument values are written unquoted (enum values such as country and language codes).
    public c_2(String name, Map<String, ?> arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("@").append(name);
        String separator = "(";
        for (Map.Entry<String, ?> argument : arguments.entrySet()) {
            s.append(separator).append(argument.getKey()).append(':').append(argument.getValue());
            separator = ",";
        }
        return arguments.isEmpty() ? s.toString() : s.append(')').toString();
    }
}
