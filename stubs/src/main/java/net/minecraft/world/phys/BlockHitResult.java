// Stand-in for Minecraft's BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/**
 * Holds no hit location, unlike the game.
 */
public record BlockHitResult(BlockPos blockPos, Direction direction) {}
