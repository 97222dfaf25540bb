/*
 * Starts the game if needed and checks on the render thread that Names.hex2Rgb reads "#FF8362" as
 * the same color Color.valueOf gives.
 */
package com.belnovio.kosakata;

import com.badlogic.gdx.graphics.Color;
import org.junit.jupiter.api.Test;

import static com.belnovio.kosakata.GameDriver.*;
import static org.junit.jupiter.api.Assertions.*;

class NamesTest {

	@Test
	void hex2RgbReadsHexPairs() throws Exception {
		start();
		assertEquals(Color.valueOf("FF8362"), onRender(() -> Names.hex2Rgb("#FF8362")));
	}
}
