// Stand-in for Mojang's VertexConsumer: keeps the transformed vertices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

/**
 * Mojang's VertexConsumer is an interface fed by render buffers; this is a concrete class a test
 * builds directly.
 */
public final class VertexConsumer {
    public final List<Vertex> vertices = new ArrayList<>();

    private Vertex last() { return vertices.get(vertices.size() - 1); }

    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        Vertex vertex = new Vertex();
        vertex.position = pose.pose().transformPosition(x, y, z, new Vector3f());
        vertices.add(vertex);
        return this;
    }

    public VertexConsumer setColor(int argb) {
        last().color = argb;
        return this;
    }

    public VertexConsumer setUv(float u, float v) {
        last().u = u;
        last().v = v;
        return this;
    }

    public VertexConsumer setOverlay(int overlay) {
        last().overlay = overlay;
        return this;
    }

    public VertexConsumer setLight(int light) {
        last().light = light;
        return this;
    }

    public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
        last().normal = pose.normal().transform(new Vector3f(x, y, z)).normalize();
        return this;
    }

    public static final class Vertex {
        public Vector3f position, normal;
        public int color, overlay, light;
        public float u, v;
    }
}
