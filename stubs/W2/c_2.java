// Stand-in for the marker annotation the serialization plugin puts on $serializer, under its R8 name.
package W2;

public @interface c_2 {
}
