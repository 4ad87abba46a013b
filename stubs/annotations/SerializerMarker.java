// Stand-in for the marker annotation the serialization plugin puts on $serializer, under an invented package.
package annotations;

public @interface SerializerMarker {
}
