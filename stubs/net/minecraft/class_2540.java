// Stand-in for the host: Minecraft's PacketByteBuf, over a Netty buffer.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.IntFunction;

import io.netty.buffer.ByteBuf;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public <K, V> void method_34063(Map<K, V> map, BiConsumer<class_2540, K> keyWriter, BiConsumer<class_2540, V> valueWriter) {
        buf.writeInt(map.size());
        map.forEach((key, value) -> {
            keyWriter.accept(this, key);
            valueWriter.accept(this, value);
        });
    }

    public <K, V> Map<K, V> method_34067(Function<class_2540, K> keyReader, Function<class_2540, V> valueReader) {
        Map<K, V> map = new HashMap<>();
        for (int i = buf.readInt(); i > 0; i--) map.put(keyReader.apply(this), valueReader.apply(this));
        return map;
    }

    public <T> void method_34062(Collection<T> collection, BiConsumer<class_2540, T> writer) {
        buf.writeInt(collection.size());
        collection.forEach(value -> writer.accept(this, value));
    }

    public <T, C extends Collection<T>> C method_34068(IntFunction<C> factory, Function<class_2540, T> reader) {
        int size = buf.readInt();
        C collection = factory.apply(size);
        for (int i = 0; i < size; i++) collection.add(reader.apply(this));
        return collection;
    }

    public void method_10812(class_2960 id) {
        byte[] bytes = id.toString().getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length).writeBytes(bytes);
    }

    public class_2960 method_10810() {
        return class_2960.method_60654(buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString());
    }

    public void method_10807(class_2338 pos) {
        buf.writeInt(pos.x()).writeInt(pos.y()).writeInt(pos.z());
    }

    public class_2338 method_10811() {
        return new class_2338(buf.readInt(), buf.readInt(), buf.readInt());
    }
}
