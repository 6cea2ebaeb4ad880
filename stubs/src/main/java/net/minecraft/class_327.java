// Stand-in for the game: the text renderer; drawing here is printing, so it holds nothing.
package net.minecraft;

public class class_327 {
}
