// Stand-in (stubs/) for Forge's ForgeConfigSpec: values under TOML tables (push/pop); a missing value,
// one out of range or one that its validator refuses takes the default.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraftforge.fml.config.IConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    @Override
    public void acceptConfig(Config data) {
        for (ConfigValue<?> value : values) {
            value.load(data);
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T owner = consumer.apply(this);
            return Pair.of(owner, new ForgeConfigSpec(List.copyOf(values)));
        }

        public Builder push(String table) {
            path.add(table);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        /**
         * Comments are dropped here; Forge's builder writes them above the value in the config
         * file.
         */
        public Builder comment(String... comment) {
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(List.of(name)), () -> defaultValue, inRange(min, max)));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(List.of(name)), () -> defaultValue, inRange(min, max)));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(List.of(name)), () -> defaultValue, Boolean.class::isInstance));
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> name, Supplier<List<? extends T>> defaultValue,
                                                                      Predicate<Object> elementValidator) {
            return add(new ConfigValue<List<? extends T>>(path(name), defaultValue,
                    o -> o instanceof List<?> list && list.stream().allMatch(elementValidator), raw -> (List<? extends T>) raw));
        }

        private List<String> path(List<String> name) {
            List<String> full = new ArrayList<>(path);
            full.addAll(name);
            return full;
        }

        private static Predicate<Object> inRange(double min, double max) {
            return o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final Supplier<T> defaultValue;
        private final Predicate<Object> validator;
        private final Function<Object, T> convert;
        private T value;

        ConfigValue(List<String> path, Supplier<T> defaultValue, Predicate<Object> validator, Function<Object, T> convert) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.convert = convert;
        }

        /**
         * Returns null until acceptConfig has run; Forge's get() throws instead when the config is
         * not yet loaded.
         */
        public T get() {
            return value;
        }

        void load(Config data) {
            Object raw = data.get(path);
            // A missing or refused value is replaced only in memory here; Forge's loader also
            // writes the default back to the config file and saves it.
            value = raw != null && validator.test(raw) ? convert.apply(raw) : defaultValue.get();
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Supplier<Integer> defaultValue, Predicate<Object> validator) {
            super(path, defaultValue, validator, raw -> ((Number) raw).intValue());
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, Supplier<Double> defaultValue, Predicate<Object> validator) {
            super(path, defaultValue, validator, raw -> ((Number) raw).doubleValue());
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Supplier<Boolean> defaultValue, Predicate<Object> validator) {
            super(path, defaultValue, validator, Boolean.class::cast);
        }
    }
}
