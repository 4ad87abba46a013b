// Stand-in for kotlin.sequences.GeneratorSequence under an invented package: hands on to generateSequence.
package sequences

class GeneratorSequence(seed: () -> Any?, next: (Any) -> Any?) : Sequence<Any> by generateSequence(seed, next)
