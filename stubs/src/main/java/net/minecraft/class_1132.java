// Stand-in for the game: the integrated server of a single-player world.
package net.minecraft;

public class class_1132 {
}
