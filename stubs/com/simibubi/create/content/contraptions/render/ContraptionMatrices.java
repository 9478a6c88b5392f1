// Stand-in for Create's ContraptionMatrices: the contraption's model matrix and the camera's view projection.
package com.simibubi.create.content.contraptions.render;

import com.mojang.blaze3d.vertex.PoseStack;

public class ContraptionMatrices {
    private final PoseStack model = new PoseStack();
    private final PoseStack viewProjection = new PoseStack();

    public PoseStack getModel() {
        return model;
    }

    public PoseStack getViewProjection() {
        return viewProjection;
    }
}
