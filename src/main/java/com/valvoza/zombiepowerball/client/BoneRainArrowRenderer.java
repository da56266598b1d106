/*
 * Draws the bone rain arrow with the stock arrow renderer, always using the vanilla arrow texture.
 */
package com.valvoza.zombiepowerball.client;

import com.valvoza.zombiepowerball.entity.BoneRainArrowEntity;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.ArrowRenderState;
import net.minecraft.resources.Identifier;

public class BoneRainArrowRenderer extends ArrowRenderer<BoneRainArrowEntity, ArrowRenderState> {
    /**
     * Vanilla namespace, so the mod needs no arrow texture of its own.
     */
    private static final Identifier ARROW_TEXTURE = Identifier.withDefaultNamespace("textures/entity/projectiles/arrow.png");

    public BoneRainArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ArrowRenderState createRenderState() {
        // A plain arrow state is enough, since nothing beyond the vanilla arrow fields is read.
        return new ArrowRenderState();
    }

    protected Identifier getTextureLocation(ArrowRenderState renderState) {
        return ARROW_TEXTURE;
    }
}
