// Stand-in for Minecraft's EntityType: keeps what its builder was given.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private final Builder<T> settings;

    private EntityType(Builder<T> settings) {
        this.settings = settings;
    }

    public T create(Level level) {
        // Skips Minecraft's enabled-feature check, which gives null for a disabled type.
        return settings.factory.create(this, level);
    }

    public MobCategory getCategory() {
        return settings.category;
    }

    public float getWidth() {
        return settings.width;
    }

    public float getHeight() {
        return settings.height;
    }

    public int clientTrackingRange() {
        return settings.trackingRange;
    }

    public int updateInterval() {
        return settings.updateInterval;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;
        private int trackingRange = 5;
        private int updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> clientTrackingRange(int range) {
            this.trackingRange = range;
            return this;
        }

        public Builder<T> updateInterval(int interval) {
            this.updateInterval = interval;
            return this;
        }

        /**
         * Ignores the id, which Minecraft passes to its data fixer lookup.
         */
        public EntityType<T> build(String id) {
            return new EntityType<>(this);
        }
    }
}
