// Stand-in for Minecraft's Component, translated by the mod's en_us.json.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;

public record Component(String text, boolean translatable, List<Component> siblings) {
    private static final Map<String, String> LANGUAGE = new Gson().fromJson(
            new InputStreamReader(Component.class.getResourceAsStream("/assets/zentanor/lang/en_us.json"),
                    StandardCharsets.UTF_8),
            new TypeToken<Map<String, String>>() {}.getType());

    public static Component literal(String text) { return new Component(text, false, new ArrayList<>()); }

    public static Component translatable(String key) { return new Component(key, true, new ArrayList<>()); }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * The formatting is ignored here; Minecraft applies it to the component's style.
     */
    public Component withStyle(ChatFormatting format) { return this; }

    public String getString() {
        StringBuilder out = new StringBuilder(translatable ? LANGUAGE.getOrDefault(text, text) : text);
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }
}
