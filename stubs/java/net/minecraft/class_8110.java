// Stand-in for DamageType: a kind of damage by id.
package net.minecraft;

public record class_8110(String msgId) {
}
