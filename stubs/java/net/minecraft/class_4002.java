// Stand-in for SpriteProvider: the sprites a particle definition names.
package net.minecraft;

import java.util.List;

public record class_4002(List<class_2960> sprites) {
    public class_2960 getSprite(class_5819 random) {
        return sprites.get(random.method_43048(sprites.size()));
    }
}
