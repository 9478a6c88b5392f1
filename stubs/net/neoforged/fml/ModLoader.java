// Stand-in for NeoForge's mod loader (FML) together with the game start around it: finds the @Mod
// classes on the class path and constructs each with its own mod bus, registers the
// @EventBusSubscriber classes, fires the registry events in the game's order, then common setup,
// capabilities and, as client, the model, client setup and renderer events; JEI's and Ponder's
// parts follow. `main` with "data <folder>" is the game's runData: it fires GatherDataEvent and
// runs the providers the mods added.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.library.load.JeiStarter;

import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Pattern DEPENDENCY = Pattern.compile("\\[\\[dependencies\\.[^]]+]]\\s*modId\\s*=\\s*\"([^\"]+)\"");
    /** The last event of each type the loader fired, as the game's systems received it. */
    private static final Map<Class<?>, Event> POSTED = new HashMap<>();
    private static final List<Object> MODS = new ArrayList<>();
    private static Dist dist;

    public static void main(String[] args) {
        if (args.length == 2 && args[0].equals("data"))
            runData(Path.of(args[1]));
        else
            System.err.println("usage: ModLoader data <output folder>");
    }

    /** Loads every mod once per JVM; later calls return at once. */
    public static synchronized void load(Dist side) {
        if (dist != null)
            return;
        dist = side;
        // The game's bootstrap fills the vanilla registries first.
        Blocks.AIR.getClass();
        Items.AIR.getClass();
        List<Class<?>> classes = scanClassPath();
        Set<String> dependencies = dependencies();
        List<Class<?>> modClasses = new ArrayList<>(classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).toList());
        modClasses.sort(Comparator.comparing((Class<?> c) -> !dependencies.contains(c.getAnnotation(Mod.class).value()))
                .thenComparing(Class::getName));
        for (Class<?> modClass : modClasses) {
            ModContainer container = new ModContainer(modClass.getAnnotation(Mod.class).value(), BusBuilder.builder().build());
            ModList.get().mods.add(container);
            MODS.add(construct(modClass, container));
            for (Class<?> subscriber : classes) {
                EventBusSubscriber sub = subscriber.getAnnotation(EventBusSubscriber.class);
                if (sub != null && sub.modid().equals(container.getModId()) && Arrays.asList(sub.value()).contains(side))
                    (sub.bus() == EventBusSubscriber.Bus.MOD ? container.getEventBus() : NeoForge.EVENT_BUS).register(subscriber);
            }
        }
        for (Registry<?> registry : BuiltInRegistries.REGISTRY)
            postToMods(new RegisterEvent(registry));
        postToMods(new FMLCommonSetupEvent());
        postToMods(new RegisterCapabilitiesEvent());
        if (side == Dist.CLIENT) {
            postToMods(new ModelEvent.RegisterAdditional());
            postToMods(new FMLClientSetupEvent());
            postToMods(new EntityRenderersEvent.RegisterRenderers());
            PonderIndex.registerAll();
            List<IModPlugin> plugins = new ArrayList<>();
            for (Class<?> c : classes)
                if (c.isAnnotationPresent(JeiPlugin.class))
                    plugins.add((IModPlugin) construct(c, null));
            JeiStarter.start(plugins);
        }
    }

    public static void runData(Path output) {
        load(Dist.CLIENT);
        DataGenerator generator = new DataGenerator(new PackOutput(output));
        postToMods(new GatherDataEvent(generator));
        generator.run();
    }

    @SuppressWarnings("unchecked")
    public static <E extends Event> E posted(Class<E> type) {
        return (E) POSTED.get(type);
    }

    private static void postToMods(Event event) {
        POSTED.put(event.getClass(), event);
        for (ModContainer mod : ModList.get().mods)
            mod.getEventBus().post(event);
    }

    /** A mod class takes any of (IEventBus, ModContainer, Dist), in any order, as FML allows. */
    private static Object construct(Class<?> type, ModContainer container) {
        try {
            Constructor<?> ctor = type.getDeclaredConstructors()[0];
            Object[] args = Arrays.stream(ctor.getParameterTypes()).map(p -> p == IEventBus.class ? container.getEventBus()
                    : p == ModContainer.class ? container : p == Dist.class ? dist : null).toArray();
            ctor.setAccessible(true);
            return ctor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct " + type.getName(), e);
        }
    }

    /** Mod ids other mods declare as dependencies in their neoforge.mods.toml; those load first. */
    private static Set<String> dependencies() {
        Set<String> ids = new HashSet<>();
        try {
            for (URL url : Collections.list(loader().getResources("META-INF/neoforge.mods.toml")))
                try (InputStream in = url.openStream()) {
                    Matcher m = DEPENDENCY.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    while (m.find())
                        ids.add(m.group(1));
                }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return ids;
    }

    /** Every class in the class path folders, loaded without running its static initializer. */
    private static List<Class<?>> scanClassPath() {
        List<Class<?>> classes = new ArrayList<>();
        try {
            for (URL root : Collections.list(loader().getResources(""))) {
                if (!root.getProtocol().equals("file"))
                    continue;
                Path base = Path.of(root.toURI());
                try (Stream<Path> files = Files.walk(base)) {
                    for (Path f : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                        String name = base.relativize(f).toString().replace(f.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                        try {
                            classes.add(Class.forName(name, false, loader()));
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return classes;
    }

    private static ClassLoader loader() {
        return Thread.currentThread().getContextClassLoader();
    }
}
