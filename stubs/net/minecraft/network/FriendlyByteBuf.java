// Stand-in for Minecraft 1.20.1's net.minecraft.network.FriendlyByteBuf: a message's bytes, read back in the order written.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(256); // host side: room for one small message
    private int readerIndex;

    public void writeInt(int value) { bytes.putInt(value); }
    public void writeFloat(float value) { bytes.putFloat(value); }
    public void writeByte(int value) { bytes.put((byte) value); }
    public int readInt() { return bytes.getInt(take(4)); }
    public float readFloat() { return bytes.getFloat(take(4)); }
    public byte readByte() { return bytes.get(take(1)); }

    // host side: where the next n bytes start; reading past what was written fails
    private int take(int n) {
        if (readerIndex + n > bytes.position()) throw new IndexOutOfBoundsException("read past the written bytes");
        readerIndex += n;
        return readerIndex - n;
    }
}
