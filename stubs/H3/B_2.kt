// Stand-in for a kotlinx.serialization SerialDescriptor class under its R8 name: hands on to a real descriptor.
@file:OptIn(kotlinx.serialization.SealedSerializationApi::class)

package H3

import kotlinx.serialization.descriptors.SerialDescriptor

class B_2(descriptor: SerialDescriptor) : SerialDescriptor by descriptor
