// Stand-in for Minecraft 1.20.1's TagKey: a named tag with the values it holds.
package net.minecraft.tags;

import java.util.Set;

public record TagKey<T>(String name, Set<T> values) {
}
