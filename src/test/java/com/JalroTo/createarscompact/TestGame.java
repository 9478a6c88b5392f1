/*
 * Static helpers that give the tests a loaded mod, a fresh level, players, right clicks, ticks and
 * the dropped items. Each level() call loads the mod on the client side and returns a new empty
 * level.
 */
package com.JalroTo.createarscompact;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/** Loads the mod once, as the game's client would, and plays the parts of a session the tests need. */
public final class TestGame {
    private TestGame() {
    }

    public static ServerLevel level() {
        // Runs on every call, so the mod is loaded whichever test creates a level first.
        ModLoader.load(Dist.CLIENT);
        return new ServerLevel();
    }

    public static ServerPlayer player(ServerLevel level, BlockPos at) {
        ServerPlayer player = new ServerPlayer(level);
        // Centres the player on the block in x and z, with the feet at the block's y.
        player.setPos(at.getX() + 0.5, at.getY(), at.getZ() + 0.5);
        level.addFreshEntity(player);
        return player;
    }

    /** A right click with the stack on the given face of the target block. */
    public static InteractionResult use(ServerPlayer player, ItemStack stack, BlockPos target, Direction face) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // The hit lands on the block's centre with the given face, and the click is marked as not
        // inside the block.
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(target), face, target, false);
        return player.gameMode.useItemOn(player, player.level(), stack, InteractionHand.MAIN_HAND, hit);
    }

    public static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++)
            level.tick();
    }

    public static List<ItemStack> drops(Level level) {
        // Collects the stacks of every item entity in the level, in the level's entity order.
        return level.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem()).toList();
    }
}
