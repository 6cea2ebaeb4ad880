/*
 * Asks for one line of text and hands the trimmed result to a callback. The placeholder argument
 * does double duty: the generic hints "Kit folder name", "Kit name" and "Name" appear only as hint
 * text. Any other value is treated as an existing name and prefilled for editing. The Confirm
 * button or a qualifying key press submits, and Cancel closes the screen.
 */
package dev.quadator.inventorypresets.screen;

import java.util.function.Consumer;

import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class NameInputScreen extends class_437 {
    private final String prompt;
    private final String placeholder;
    private final Consumer<String> onConfirm;
    private class_342 textField;

    /**
     * Uses the generic "Name" hint, so the field starts empty.
     */
    public NameInputScreen(String prompt, Consumer<String> onConfirm) {
        this(prompt, "Name", onConfirm);
    }

    public NameInputScreen(String prompt, String placeholder, Consumer<String> onConfirm) {
        super(class_2561.method_43470(prompt));
        this.prompt = prompt;
        this.placeholder = placeholder;
        this.onConfirm = onConfirm;
    }

    @Override
    protected void method_25426() {
        int cx = this.field_22789 / 2;
        int cy = this.field_22790 / 2;
        int inputWidth = 280;

        textField = new class_342(
                this.field_22793,
                cx - inputWidth / 2,
                cy - 8,
                inputWidth, 20,
                class_2561.method_43470(prompt)
        );
        // Input is capped at 40 characters.
        textField.method_1880(40);
        textField.method_47404(class_2561.method_43470(placeholder));

        // Generic placeholders are shown as hints only; anything else is an existing name to edit.
        if (!"Kit folder name".equals(placeholder) && !"Kit name".equals(placeholder) && !"Name".equals(placeholder)) {
            textField.method_1852(placeholder);
        }

        // The field is both focused directly and set as the initial focus, so typing goes into it
        // at once.
        textField.method_25365(true);

        method_48265(textField);
        method_37063(textField);

        method_37063(class_4185.method_46430(class_2561.method_43470("Confirm"), btn -> confirm())
                .method_46434(cx - 106, cy + 24, 100, 20)
                .method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), btn -> method_25419())
                .method_46434(cx + 6, cy + 24, 100, 20)
                .method_46431());
    }

    /**
     * Blank or whitespace-only text is ignored and the screen stays open. A non-empty value goes
     * to onConfirm, which must change the screen itself since this method does not; for example "
     * Iron Set " is passed as "Iron Set".
     */
    private void confirm() {
        String text = textField.method_1882().trim();
        if (!text.isEmpty()) onConfirm.accept(text);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // Base handling runs first, so the focused text field and screen keys consume input before
        // the method_74230 check decides whether to submit.
        if (super.method_25404(input)) return true;

        if (input.method_74230()) {
            confirm();
            return true;
        }

        return false;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_25300(field_22793, prompt, this.field_22789 / 2, this.field_22790 / 2 - 34, 0xFFFFFFFF);
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
