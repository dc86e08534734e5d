// Stand-in for Frustum: the camera's view (70 degrees high, 16:9), tested against boxes plane by plane.
package net.minecraft;

import org.joml.Vector3d;

public class class_4604 {
    private final Vector3d camera;
    private final Vector3d[] planes;

    public class_4604(class_243 camera, float yaw, float pitch) {
        this.camera = new Vector3d(camera.field_1352, camera.field_1351, camera.field_1350);
        double y = Math.toRadians(yaw), p = Math.toRadians(pitch);
        Vector3d f = new Vector3d(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
        Vector3d r = new Vector3d(-Math.cos(y), 0, -Math.sin(y));
        Vector3d u = r.cross(f, new Vector3d());
        // The view is fixed at 35 degrees above and below the centre, widened for 16:9, with no
        // far plane, while the game's Frustum comes from the projection matrix.
        double v = Math.toRadians(35), h = Math.atan(Math.tan(v) * 16 / 9);
        planes = new Vector3d[] {f,
                f.mul(Math.sin(h), new Vector3d()).sub(r.mul(Math.cos(h), new Vector3d())),
                f.mul(Math.sin(h), new Vector3d()).add(r.mul(Math.cos(h), new Vector3d())),
                f.mul(Math.sin(v), new Vector3d()).sub(u.mul(Math.cos(v), new Vector3d())),
                f.mul(Math.sin(v), new Vector3d()).add(u.mul(Math.cos(v), new Vector3d()))};
    }

    public boolean isVisible(class_238 box) {
        for (Vector3d n : planes) {
            boolean inside = false;
            for (int i = 0; i < 8 && !inside; i++) {
                Vector3d c = new Vector3d((i & 1) == 0 ? box.minX : box.maxX, (i & 2) == 0 ? box.minY : box.maxY,
                        (i & 4) == 0 ? box.minZ : box.maxZ).sub(camera);
                inside = c.dot(n) >= 0;
            }
            if (!inside) return false;
        }
        return true;
    }
}
