// Stand-in for Fabric's loader API: the client entrypoint that the launcher calls.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
