// Stand-in for ActivityResultRegistry's generateRandomNumber lambda under an invented name.
package result;

public class RandomCodeSupplier implements j3.a_2 {
    public static final RandomCodeSupplier INSTANCE = new RandomCodeSupplier();

    @Override
    public Object a() {
        return kotlin.random.Random.Default.nextInt(0x7FFF0000) + 0x10000;
    }
}
