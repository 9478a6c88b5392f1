/*
 * Drives a drill carried on a moving contraption that breaks a 3x3 face of blocks ahead of it and
 * pays for each block from a Source store kept in the contraption's block entity NBT. On each
 * server-side visit to a new position, it counts down a transfer cooldown. If no cooldown was
 * running, it pulls Source from nearby ISourceTile block entities. It then breaks blocks for as
 * long as the store covers the per-block cost. Mining a block resets the cooldown, so pulls resume
 * only after a run of visits with no mining, and ore-tagged blocks have a 50% chance to drop
 * twice.
 */
package com.JalroTo.createarscompact.block;

import com.JalroTo.createarscompact.client.render.SourceMechanicalDrillActorVisual;
import com.JalroTo.createarscompact.client.render.SourceMechanicalDrillRenderer;
import com.hollingsworth.arsnouveau.api.source.ISourceTile;
import com.simibubi.create.AllTags;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;
import com.simibubi.create.content.contraptions.render.ActorVisual;
import com.simibubi.create.content.contraptions.render.ContraptionMatrices;
import com.simibubi.create.content.kinetics.base.BlockBreakingMovementBehaviour;
import com.simibubi.create.foundation.damageTypes.CreateDamageSources;
import com.simibubi.create.foundation.virtualWorld.VirtualRenderWorld;

import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.api.visualization.VisualizationManager;

import java.util.ArrayList;
import java.util.List;

import net.createmod.catnip.math.VecHelper;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class SourceMechanicalDrillMovementBehaviour extends BlockBreakingMovementBehaviour {

    /**
     * NBT keys inside context.blockEntityData; every key is read with getInt, so a missing key
     * reads as 0.
     */
    private static final String SOURCE_KEY = "Source";
    private static final String SOURCE_USED_KEY = "SourceUsed";
    private static final String SOURCE_TRANSFER_COOLDOWN_KEY = "SourceTransferCooldown";

    /**
     * Upper bound of the store; a full store pays for 13 blocks (13 x 150 = 1950), leaving 50.
     */
    private static final int SOURCE_CAPACITY = 2000;
    private static final int SOURCE_COST_PER_BLOCK = 150;
    /**
     * Each origin scan credits at most this much from a single tile, so one visit can gain up to
     * 300 across its three origins.
     */
    private static final int SOURCE_TRANSFER_RATE = 100; // max per pull
    /**
     * Set after every mined block and lowered by one per visited position, so pulling resumes on
     * the 21st visit after the last block mined.
     */
    private static final int SOURCE_TRANSFER_COOLDOWN_AFTER_MINE = 20;

    // Scan radius around each pull origin.
    private static final int CONTRAPTION_SOURCE_PULL_RANGE = 10;

    /**
     * The common "c:ores" block tag; only blocks in it can get bonus drops.
     */
    private static final TagKey<Block> ORES_TAG = TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("c", "ores"));

    @Override
    public boolean isActive(MovementContext context) {
        // The drill does not act while the contraption's relative motion points toward the back of
        // the drill, opposite its facing.
        return super.isActive(context)
                && !VecHelper.isVecPointingTowards(context.relativeMotion, context.state.getValue(SourceMechanicalDrillBlock.FACING).getOpposite());
    }

    @Override
    public Vec3 getActiveAreaOffset(MovementContext context) {
        // The active area sits 0.65 blocks out along the facing; facing north (normal 0,0,-1)
        // gives (0, 0, -0.65).
        return Vec3.atLowerCornerOf(context.state.getValue(SourceMechanicalDrillBlock.FACING).getNormal())
                .scale(0.65f);
    }

    @Override
    public boolean disableBlockEntityRendering() {
        // The block entity renderer is skipped on contraptions; drawing goes through
        // renderInContraption or the actor visual instead.
        return true;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void renderInContraption(MovementContext context, VirtualRenderWorld renderWorld, ContraptionMatrices matrices,
                                    MultiBufferSource buffer) {
        // Draws directly only when Flywheel cannot visualize this world; otherwise createVisual's
        // actor visual does the drawing.
        if (!VisualizationManager.supportsVisualization(context.world)) {
            SourceMechanicalDrillRenderer.renderInContraption(context, renderWorld, matrices, buffer);
        }
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public @Nullable ActorVisual createVisual(
            VisualizationContext visualizationContext,
            VirtualRenderWorld simulationWorld,
            MovementContext movementContext) {
        return new SourceMechanicalDrillActorVisual(visualizationContext, simulationWorld, movementContext);
    }

    @Override
    protected DamageSource getDamageSource(Level level) {
        return CreateDamageSources.drill(level);
    }

    @Override
    public boolean canBreak(Level world, BlockPos breakingPos, BlockState state) {
        // Blocks with an empty collision shape, such as plants or torches, and Create tracks are
        // left standing in addition to the base checks.
        return super.canBreak(world, breakingPos, state)
                && !state.getCollisionShape(world, breakingPos).isEmpty()
                && !AllTags.AllBlockTags.TRACKS.matches(state);
    }

    @Override
    public void visitNewPosition(MovementContext context, BlockPos pos) {
        // The base behaviour runs first on both sides; all Source handling below is server-only.
        super.visitNewPosition(context, pos);

        if (context.world.isClientSide) {
            return;
        }

        if (!(context.world instanceof ServerLevel serverLevel)) {
            return;
        }

        // Normalizes the NBT before the cooldown is read, so a fresh contraption starts with
        // source 0 and cooldown 0.
        ensureBlockEntityData(context);
        // As on the drill block: a visit on cooldown counts it down instead of pulling.
        boolean coolingDown = getContraptionSourceTransferCooldown(context) > 0;
        // Ticks on every visit, including the one that pulls; a cooldown of 1 is still counted as
        // cooling down and drops to 0 here.
        tickContraptionSourceTransferCooldown(context);

        Direction facing = context.state.getValue(SourceMechanicalDrillBlock.FACING);
        // Block position of the drill itself in the world, rounded down from its exact position.
        BlockPos movingBlockPos = BlockPos.containing(context.position);
        // The 3x3 face is centred one block ahead of the visited position.
        BlockPos breakingCenter = pos.relative(facing);

        if (!coolingDown) {
            pullSourceForMovingContraption(context, serverLevel, movingBlockPos, pos, breakingCenter);
        }

        // With less than one block's cost, nothing is broken, although breakContraption3x3 checks
        // again for each block.
        if (!hasEnoughSource(context)) {
            return;
        }

        breakContraption3x3(context, serverLevel, breakingCenter, facing);
    }

    /**
     * Creates the tag if it is missing and rewrites all three keys clamped: source into 0..2000,
     * and used and cooldown to at least 0.
     */
    private void ensureBlockEntityData(MovementContext context) {
        if (context.blockEntityData == null) {
            context.blockEntityData = new CompoundTag();
        }

        int source = getContraptionSource(context);
        int sourceUsed = Math.max(0, context.blockEntityData.getInt(SOURCE_USED_KEY));
        int cooldown = Math.max(0, context.blockEntityData.getInt(SOURCE_TRANSFER_COOLDOWN_KEY));

        context.blockEntityData.putInt(SOURCE_KEY, Math.min(source, SOURCE_CAPACITY));
        context.blockEntityData.putInt(SOURCE_USED_KEY, sourceUsed);
        context.blockEntityData.putInt(SOURCE_TRANSFER_COOLDOWN_KEY, cooldown);
    }

    /**
     * Returns 0 with no data; otherwise the stored value clamped into 0..2000.
     */
    private int getContraptionSource(MovementContext context) {
        if (context.blockEntityData == null) {
            return 0;
        }
        return Math.max(0, Math.min(context.blockEntityData.getInt(SOURCE_KEY), SOURCE_CAPACITY));
    }

    private void setContraptionSource(MovementContext context, int amount) {
        ensureBlockEntityData(context);
        context.blockEntityData.putInt(SOURCE_KEY, Math.max(0, Math.min(amount, SOURCE_CAPACITY)));
    }

    /**
     * Returns how much was accepted; with 1950 stored, adding 100 accepts 50 and fills the store
     * to 2000.
     */
    private int addContraptionSource(MovementContext context, int amount) {
        if (amount <= 0) {
            return 0;
        }
        int source = getContraptionSource(context);
        int accepted = Math.min(amount, SOURCE_CAPACITY - source);
        if (accepted <= 0) {
            return 0;
        }
        setContraptionSource(context, source + accepted);
        return accepted;
    }

    private int getContraptionSourceTransferCooldown(MovementContext context) {
        if (context.blockEntityData == null) {
            return 0;
        }
        return Math.max(0, context.blockEntityData.getInt(SOURCE_TRANSFER_COOLDOWN_KEY));
    }

    private void setContraptionSourceTransferCooldown(MovementContext context, int cooldown) {
        ensureBlockEntityData(context);
        context.blockEntityData.putInt(SOURCE_TRANSFER_COOLDOWN_KEY, Math.max(0, cooldown));
    }

    /**
     * Lowers the cooldown by one, never below zero.
     */
    private void tickContraptionSourceTransferCooldown(MovementContext context) {
        int cooldown = getContraptionSourceTransferCooldown(context);
        if (cooldown > 0) {
            setContraptionSourceTransferCooldown(context, cooldown - 1);
        }
    }

    /**
     * Keeps a running total of Source spent on mining, stored alongside the balance.
     */
    private void addContraptionSourceUsed(MovementContext context, int amount) {
        if (amount <= 0) {
            return;
        }
        ensureBlockEntityData(context);
        int sourceUsed = Math.max(0, context.blockEntityData.getInt(SOURCE_USED_KEY));
        context.blockEntityData.putInt(SOURCE_USED_KEY, sourceUsed + amount);
    }

    private boolean hasEnoughSource(MovementContext context) {
        return getContraptionSource(context) >= SOURCE_COST_PER_BLOCK;
    }

    /**
     * Either charges the full cost, records it as used and restarts the cooldown, or changes
     * nothing and returns false. With 200 stored, one block leaves 50 and the next call fails.
     */
    private boolean consumeContraptionSource(MovementContext context) {
        ensureBlockEntityData(context);
        int source = getContraptionSource(context);
        if (source < SOURCE_COST_PER_BLOCK) {
            return false;
        }
        setContraptionSource(context, source - SOURCE_COST_PER_BLOCK);
        addContraptionSourceUsed(context, SOURCE_COST_PER_BLOCK);
        setContraptionSourceTransferCooldown(context, SOURCE_TRANSFER_COOLDOWN_AFTER_MINE);
        return true;
    }

    /**
     * Tries up to three origins in order (drill position, visited position, breaking centre) and
     * stops as soon as the store is full.
     */
    private void pullSourceForMovingContraption(MovementContext context, ServerLevel serverLevel, BlockPos movingBlockPos, BlockPos visitedPos, BlockPos breakingCenter) {
        if (getContraptionSource(context) >= SOURCE_CAPACITY) {
            return;
        }

        // Start with the moving contraption block position, then fallback to anchor positions.
        pullSourceFromNearby(context, serverLevel, movingBlockPos);
        if (getContraptionSource(context) >= SOURCE_CAPACITY) {
            return;
        }
        pullSourceFromNearby(context, serverLevel, visitedPos);
        if (getContraptionSource(context) >= SOURCE_CAPACITY) {
            return;
        }
        pullSourceFromNearby(context, serverLevel, breakingCenter);
    }

    /**
     * Scans the 21x21x21 cube around origin, skipping origin itself, and takes from the first tile
     * found that still holds Source. Then it stops, so one origin drains at most one tile per
     * call.
     */
    private void pullSourceFromNearby(MovementContext context, ServerLevel serverLevel, BlockPos origin) {
        if (getContraptionSource(context) >= SOURCE_CAPACITY) {
            return;
        }

        int needed = SOURCE_CAPACITY - getContraptionSource(context);
        // Capped by free space too; with 1950 stored, needed is 50, so at most 50 is requested.
        int maxPull = Math.min(SOURCE_TRANSFER_RATE, needed);
        if (maxPull <= 0) {
            return;
        }

        BlockPos start = origin.offset(-CONTRAPTION_SOURCE_PULL_RANGE, -CONTRAPTION_SOURCE_PULL_RANGE, -CONTRAPTION_SOURCE_PULL_RANGE);
        BlockPos end = origin.offset(CONTRAPTION_SOURCE_PULL_RANGE, CONTRAPTION_SOURCE_PULL_RANGE, CONTRAPTION_SOURCE_PULL_RANGE);

        // betweenClosed includes both corners, which gives a range of -10..10 on each axis.
        for (BlockPos checkPos : BlockPos.betweenClosed(start, end)) {
            if (checkPos.equals(origin)) {
                continue;
            }
            if (!(serverLevel.getBlockEntity(checkPos) instanceof ISourceTile sourceTile)) {
                continue;
            }
            if (sourceTile.getSource() <= 0) {
                continue;
            }

            // Whatever removeSource returns is credited to the store, and a return of 0 moves the
            // scan on to the next tile.
            int extracted = sourceTile.removeSource(maxPull);
            if (extracted <= 0) {
                continue;
            }

            addContraptionSource(context, extracted);
            return;
        }
    }

    /**
     * Walks the nine positions of the plane perpendicular to facing. Air and blocks that cannot be
     * broken are skipped at no cost, and the first block that cannot be paid for ends the whole
     * pass.
     */
    private void breakContraption3x3(MovementContext context, ServerLevel serverLevel, BlockPos center, Direction facing) {
        Direction.Axis axis = facing.getAxis();

        for (int a = -1; a <= 1; a++) {
            for (int b = -1; b <= 1; b++) {
                BlockPos target = offsetPerpendicular(center, axis, a, b);
                BlockState targetState = serverLevel.getBlockState(target);

                if (targetState.isAir() || !canBreak(serverLevel, target, targetState)) {
                    continue;
                }

                if (!consumeContraptionSource(context)) {
                    return;
                }

                // Drops are computed before removal, while the state and block entity are still in
                // the level.
                List<ItemStack> drops = Block.getDrops(targetState, serverLevel, target, serverLevel.getBlockEntity(target));
                List<ItemStack> bonusDrops = getBonusOreDrops(serverLevel, target, targetState);

                // Plays the vanilla block-break particles and sound for this state.
                serverLevel.levelEvent(2001, target, Block.getId(targetState));
                // removeBlock drops nothing itself, so the drops gathered above are spawned by
                // hand below.
                serverLevel.removeBlock(target, false);

                for (ItemStack stack : drops) {
                    Block.popResource(serverLevel, target, stack);
                }
                for (ItemStack stack : bonusDrops) {
                    Block.popResource(serverLevel, target, stack);
                }
            }
        }
    }

    /**
     * Maps a and b, each in -1..1, onto the two axes other than the facing axis; facing east (X)
     * gives offsets (0, a, b) across y and z.
     */
    private BlockPos offsetPerpendicular(BlockPos center, Direction.Axis facingAxis, int a, int b) {
        return switch (facingAxis) {
            case X -> center.offset(0, a, b);
            case Y -> center.offset(a, 0, b);
            case Z -> center.offset(a, b, 0);
        };
    }

    /**
     * Returns an empty list for non-ore blocks or on a failed roll. Otherwise it makes its own
     * getDrops call and returns copies of every non-empty stack, rather than duplicating the main
     * drops.
     */
    private List<ItemStack> getBonusOreDrops(ServerLevel serverLevel, BlockPos pos, BlockState minedState) {
        List<ItemStack> bonusDrops = new ArrayList<>();
        if (!isOreBlock(minedState)) {
            return bonusDrops;
        }
        // nextFloat lies in [0, 1), so the bonus is rolled half of the time.
        if (serverLevel.random.nextFloat() >= 0.5f) {
            return bonusDrops;
        }

        List<ItemStack> drops = Block.getDrops(minedState, serverLevel, pos, serverLevel.getBlockEntity(pos));
        for (ItemStack stack : drops) {
            if (!stack.isEmpty()) {
                ItemStack bonus = stack.copy();
                bonus.setCount(stack.getCount());
                bonusDrops.add(bonus);
            }
        }
        return bonusDrops;
    }

    private boolean isOreBlock(BlockState state) {
        return state.is(ORES_TAG);
    }
}
