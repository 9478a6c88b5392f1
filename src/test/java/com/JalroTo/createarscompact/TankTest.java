/*
 * Builds Source Tank multiblocks in a fresh test level by right-clicking tank items onto blocks,
 * then checks how they join. It also covers how Source is pooled in the controller, how a tank
 * splits and re-forms, the wrench, save/load, the renderer and the connected-texture model. Every
 * test starts from the level and player made in the field initialisers. The place()/build()
 * helpers must run before the tank() or state() lookups, which return what stands at the given
 * position. Capacities in the assertions work out to 5000 Source per block, e.g. 2×2×2 gives
 * 40000.
 */
package com.JalroTo.createarscompact;

import static com.JalroTo.createarscompact.block.SourceTankBlock.*;
import static com.JalroTo.createarscompact.block.SourceTankBlock.Shape.*;
import static com.JalroTo.createarscompact.register.ArsCompactSpriteShifts.*;
import static org.junit.jupiter.api.Assertions.*;

import com.JalroTo.createarscompact.client.model.SourceTankModel;
import com.JalroTo.createarscompact.client.render.SourceTankRenderer;
import com.JalroTo.createarscompact.entity.SourceTankBlockEntity;
import com.JalroTo.createarscompact.register.ArsCompactBlock;
import com.JalroTo.createarscompact.register.ArsCompactItem;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;
import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.AllItems;
import com.simibubi.create.foundation.block.connected.ConnectedTextureBehaviour;
import com.simibubi.create.foundation.data.CreateRegistrate;
import com.simibubi.create.infrastructure.config.AllConfigs;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

/** The Source Tank multiblock, its Source, wrench, save/load, renderer and model. */
class TankTest {
    /**
     * Each test gets a new level and player, because JUnit makes a new instance for every test
     * method.
     */
    private final ServerLevel level = TestGame.level();
    /**
     * The player stands at z 6, south of every tank the tests build.
     */
    private final ServerPlayer player = TestGame.player(level, new BlockPos(0, 1, 6));

    // Places w x w x h tanks at the origin, south-east first, each clicked on the top of the block below.
    private void build(int w, int h) {
        // Layers go bottom to top, and within each layer the north-west tank at x 0, z 0 is placed
        // last.
        for (int y = 1; y <= h; y++)
            for (int x = w - 1; x >= 0; x--)
                for (int z = w - 1; z >= 0; z--)
                    place(x, y, z);
    }

    private void place(int x, int y, int z) {
        BlockPos below = new BlockPos(x, y - 1, z);
        // Only the ground layer needs stone to click on; higher layers are clicked onto the tank
        // below.
        if (y == 1)
            level.setBlockAndUpdate(below, Blocks.STONE.defaultBlockState());
        // Clicking the top face of the block below puts the new tank at (x, y, z).
        TestGame.use(player, new ItemStack(ArsCompactItem.SOURCE_TANK.get()), below, Direction.UP);
    }

    private SourceTankBlockEntity tank(int x, int y, int z) {
        return (SourceTankBlockEntity) level.getBlockEntity(new BlockPos(x, y, z));
    }

    private BlockState state(int x, int y, int z) {
        return level.getBlockState(new BlockPos(x, y, z));
    }

    @Test
    void placedTanksJoinUnderTheLowestNorthWestBlockWhichTakesTheSourceOfEveryPart() {
        build(2, 2);
        // The controller is the bottom north-west block; the part is the opposite top corner.
        SourceTankBlockEntity controller = tank(0, 1, 0), part = tank(1, 2, 1);
        assertTrue(controller.isController());
        assertFalse(part.isController());
        assertEquals(List.of(2, 2, 40000), List.of(controller.getWidth(), controller.getHeight(), controller.getMaxSource()));
        // Indexed [x][z] with x growing east and z south: (0,0) is NW, (0,1) SW, (1,0) NE, (1,1)
        // SE.
        Shape[][] corners = {{WINDOW_NW, WINDOW_SW}, {WINDOW_NE, WINDOW_SE}};
        for (int y = 1; y <= 2; y++)
            for (int x = 0; x < 2; x++)
                for (int z = 0; z < 2; z++) {
                    BlockState s = state(x, y, z);
                    // BOTTOM holds only in layer 1, TOP only in layer 2, and the window shape
                    // depends on the corner.
                    assertEquals(List.of(y == 1, y == 2, corners[x][z]), List.of(s.getValue(BOTTOM), s.getValue(TOP), s.getValue(SHAPE)));
                }
        // Each insertion is taken only up to 1000 even with room left, both through a part and
        // through the capability at another part; both land in the controller, so 1000 + 1000 =
        // 2000.
        assertEquals(1000, part.addSource(1500));
        assertEquals(1000, level.getCapability(CapabilityRegistry.SOURCE_CAPABILITY, new BlockPos(0, 2, 1), Direction.UP).receiveSource(4000, false));
        assertEquals(2000, controller.getSource());
        List<Component> lines = new ArrayList<>();
        part.addToGoggleTooltip(lines, false);
        // The second tooltip line shows the controller's totals even when the tooltip is read from
        // a part.
        assertEquals("    Source: 2000 / 40000", lines.get(1).getString());
    }

    @Test
    void tanksStopAtWidthThreeAndTheConfiguredHeight() {
        // The max height lives in the shared server config, so it is put back to 32 in the finally
        // block even if building throws.
        AllConfigs.server().fluids.fluidTankMaxHeight.set(2);
        try {
            // A 4×4×3 build must be cut into tanks at most 3 wide and 2 high.
            build(4, 3);
        } finally {
            AllConfigs.server().fluids.fluidTankMaxHeight.set(32);
        }
        for (int x = 0; x < 4; x++)
            for (int y = 1; y <= 3; y++)
                for (int z = 0; z < 4; z++)
                    assertTrue(tank(x, y, z).getWidth() <= 3 && tank(x, y, z).getHeight() <= 2);
        // The bottom north-west tank still reaches the full configured height of 2.
        assertEquals(2, tank(0, 1, 0).getHeight());
    }

    @Test
    void breakingAPartSplitsTheTankAndTheRestReformOnTheirNextTick() {
        build(1, 3);
        // 7000 Source goes into a 1×1×3 tank whose capacity is 15000.
        for (int i = 0; i < 7; i++)
            tank(0, 1, 0).addSource(1000);
        // The top block is broken without dropping an item.
        level.destroyBlock(new BlockPos(0, 3, 0), false);
        // The controller keeps one block's worth of the 7000 and the part above it the other 2000.
        assertEquals(List.of(1, 5000, 2000), List.of(tank(0, 1, 0).getHeight(), tank(0, 1, 0).getSource(), tank(0, 2, 0).getSource()));
        // Right after the split, the block at y 2 is its own controller.
        assertTrue(tank(0, 2, 0).isController());
        // Re-formed, the controller takes the upper tank's Source back: 7000 again.
        TestGame.tick(level, 1);
        // Height 2 gives a capacity of 2 × 5000 = 10000.
        assertEquals(List.of(2, 10000, 7000), List.of(tank(0, 1, 0).getHeight(), tank(0, 1, 0).getMaxSource(), tank(0, 2, 0).getSource()));
        assertTrue(state(0, 2, 0).getValue(TOP));
        // Once re-formed, only the upper block carries TOP.
        assertFalse(state(0, 1, 0).getValue(TOP));
    }

    @Test
    void wrenchTogglesTheWindowsOfTheWholeTankAndSaveLoadKeepsSizeAndSource() {
        build(3, 1);
        for (int i = 0; i < 6; i++)
            tank(0, 1, 0).addSource(1000);
        // The wrench hits the south-east corner, yet every block of the tank must change.
        BlockPos at = new BlockPos(2, 1, 2);
        // The shapes are checked before each click: windows at the start, none after one click,
        // windows again after two.
        for (boolean window : new boolean[] {true, false, true}) {
            for (int x = 0; x < 3; x++)
                for (int z = 0; z < 3; z++)
                    assertEquals(window && Math.abs(x - z) == 1 ? WINDOW : PLAIN, state(x, 1, z).getValue(SHAPE));
            TestGame.use(player, new ItemStack(AllItems.WRENCH.get()), at, Direction.UP);
        }
        // Round-trips the controller through a full save and BlockEntity.loadStatic.
        SourceTankBlockEntity c = tank(0, 1, 0), loaded = (SourceTankBlockEntity) BlockEntity.loadStatic(c.getBlockPos(),
                c.getBlockState(), c.saveWithFullMetadata(level.registryAccess()), level.registryAccess());
        // 3×3×1 gives 9 × 5000 = 45000, and the 6000 Source survives the round trip.
        assertEquals(List.of(3, 1, 6000, 45000), List.of(loaded.getWidth(), loaded.getHeight(), loaded.getSource(), loaded.getMaxSource()));
    }

    @Test
    void rendererFillsOneBoxFromTheControllerAndTheModelJoinsOnlyOneTank() {
        // The two-high tank holds 1000 of its 10000, and the lone tank at (4,1,4) stays empty.
        build(1, 2);
        tank(0, 1, 0).addSource(1000);
        place(4, 1, 4);
        SourceTankRenderer renderer = new SourceTankRenderer(new BlockEntityRendererProvider.Context());
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        renderer.render(tank(0, 2, 0), 0, new PoseStack(), buffers, 0, 0);
        renderer.render(tank(4, 1, 4), 0, new PoseStack(), buffers, 0, 0);
        // Neither the non-controller part nor the empty lone tank draws anything.
        assertEquals(0, buffers.vertexCount());
        renderer.render(tank(0, 1, 0), 0, new PoseStack(), buffers, 0, 0);
        // 24 vertices is one box of 6 faces × 4 corners, drawn for the whole tank from its
        // controller.
        assertEquals(24, buffers.vertexCount());
        float top = 0;
        for (var builder : buffers.builders.values())
            for (var p : builder.positions)
                top = Math.max(top, p.y);
        // The fill top is the 0.1875 inset plus 1.625 times the fill fraction 1000 / 10000 = 0.1,
        // which gives 0.35.
        assertEquals(0.1875f + 1.625f * 0.1f, top, 1e-5);
        // A second lone tank beside the first gives two neighbouring blocks that should not join.
        place(5, 1, 4);
        // Applies the model wrapper registered for the tank to an empty baked model, only to reach
        // its connected-texture behaviour.
        ConnectedTextureBehaviour ct = ((SourceTankModel) CreateRegistrate.BLOCK_MODELS.get(ArsCompactBlock.SOURCE_TANK.get())
                .apply(new BakedModel() {
                })).getBehaviour();
        BlockState s = state(0, 1, 0);
        // A side face maps to SOURCE_TANK and the top face to SOURCE_TANK_TOP, unless the sprite
        // is the inner original, which maps to SOURCE_TANK_INNER.
        assertEquals(List.of(SOURCE_TANK, SOURCE_TANK_TOP, SOURCE_TANK_INNER), List.of(ct.getShift(s, Direction.NORTH, null),
                ct.getShift(s, Direction.UP, null), ct.getShift(s, Direction.UP, SOURCE_TANK_INNER.getOriginal())));
        BlockPos bottom = new BlockPos(0, 1, 0), lone = new BlockPos(4, 1, 4);
        assertTrue(ct.connectsTo(s, state(0, 2, 0), level, bottom, bottom.above(), Direction.NORTH));
        // Two neighbouring tank blocks from different tanks must not connect.
        assertFalse(ct.connectsTo(state(4, 1, 4), state(5, 1, 4), level, lone, lone.relative(Direction.EAST), Direction.NORTH));
    }
}
