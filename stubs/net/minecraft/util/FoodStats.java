// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.util;

public class FoodStats {
    private int foodLevel = 20;
    private float foodSaturationLevel = 5.0F;
    private float foodExhaustionLevel;

    /** addStats: the second argument is a modifier, saturation grows by food * modifier * 2. */
    public void func_75122_a(int food, float saturationModifier) {
        foodLevel = Math.max(0, Math.min(foodLevel + food, 20));
        foodSaturationLevel = Math.max(0.0F, Math.min(foodSaturationLevel + food * saturationModifier * 2.0F, foodLevel));
    }

    public void func_75114_a(int food) {
        foodLevel = food;
    }

    public void func_75119_b(float saturation) {
        foodSaturationLevel = saturation;
    }

    public int func_75116_a() {
        return foodLevel;
    }

    public float func_75115_e() {
        return foodSaturationLevel;
    }

    public void func_75113_a(float exhaustion) {
        foodExhaustionLevel = Math.max(0.0F, Math.min(foodExhaustionLevel + exhaustion, 40.0F));
    }
}
