// Stand-in for Minecraft's MultiBufferSource: gives a vertex consumer per render layer; BufferSource records them.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, BufferBuilder> builders = new LinkedHashMap<>();

        @Override
        public BufferBuilder getBuffer(RenderType type) {
            return builders.computeIfAbsent(type, t -> new BufferBuilder());
        }

        public int vertexCount() {
            return builders.values().stream().mapToInt(b -> b.positions.size()).sum();
        }
    }
}
