// Stand-in for the game: the connection to a world or server; it prints each packet it sends.
package net.minecraft;

public class class_634 {
    private final class_7225.class_7874 registries = new class_7225.class_7874();

    public class_7225.class_7874 method_29091() {
        return registries;
    }

    public void method_52787(class_2873 packet) {
        System.out.println("sent " + packet);
    }
}
