// Stand-in for kotlinx.serialization's plugin helpers under an invented package (the same members as H3.V_2).
package internal;

public class PluginHelpers extends H3.V_2 {
}
