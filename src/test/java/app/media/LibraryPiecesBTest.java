/*
 * Checks several standalone pieces under Robolectric, each built directly and judged by its fields
 * and return values. They are a fixed-capacity object pool and the slot type pooled through it,
 * vertical constraint runs whose positions and sizes resolve once their anchors do, a message type
 * that answers a dispatch method by number, a rectangle comparator used to sort nodes, and a
 * service whose callbacks move its lifecycle. The only state shared across tests is the static
 * RecycledSlot.POOL.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesBTest {
    /**
     * An empty subclass, so Robolectric can build a concrete service whose lifecycle behaviour
     * comes entirely from LifecycleAwareService.
     */
    public static class PlainService extends LifecycleAwareService {
    }

    @Test
    public void poolKeepsItsCapacityAndRefusesDoubleRelease() {
        // Capacity 2: the third release below is refused because the pool is full, not because
        // that object was seen before.
        BoundedObjectPool pool = new BoundedObjectPool(2);
        // An empty pool hands out null rather than creating an object.
        assertNull(pool.acquire());
        Object first = new Object();
        Object second = new Object();
        assertTrue(pool.releaseIfAbsent(first));
        // Releasing an object already in the pool throws, so a double release is an error, while a
        // full pool two lines down just answers false.
        assertThrows(IllegalStateException.class, () -> pool.releaseIfAbsent(first));
        assertTrue(pool.releaseIfAbsent(second));
        assertFalse(pool.releaseIfAbsent(new Object()));
        // Objects come back last-released first: second was released after first, so it is
        // acquired first.
        assertSame(second, pool.acquire());
        assertSame(first, pool.acquire());
        assertNull(pool.acquire());
        assertThrows(IllegalArgumentException.class, () -> new BoundedObjectPool(0));

        // The shared pool starts empty here, so two obtain calls give two distinct slots, and only
        // after one is released does obtain return that same instance.
        RecycledSlot slot = RecycledSlot.obtain();
        assertNotSame(slot, RecycledSlot.obtain());
        RecycledSlot.POOL.releaseIfAbsent(slot);
        assertSame(slot, RecycledSlot.obtain());
    }

    @Test
    public void verticalRunCentersBetweenAnchorsByBias() {
        ConstraintWidget parent = new ConstraintWidget();
        VerticalRun parentRun = new VerticalRun(parent);
        parent.verticalRun = parentRun;
        // Fixed height 50 held between the parent's top (+10) and bottom (-20).
        VerticalRun fixed = child(parent, 1);
        fixed.widget.height = 50;
        fixed.widget.verticalBiasPercent = 0.3F;
        // Match constraint (spread) takes the whole span.
        VerticalRun spread = child(parent, 3);
        // After apply the child anchors are still unresolved; they resolve as a consequence of the
        // parent's start and end resolving, with no further call on the child.
        fixed.apply();
        spread.apply();
        assertFalse(fixed.start.resolved);
        parentRun.start.resolve(0);
        parentRun.end.resolve(200);
        // Span 10..180, free 120, 0.3 of it is 36.
        assertEquals(46, fixed.start.value);
        // The end is the start plus the fixed height: 46 + 50 = 96.
        assertEquals(96, fixed.end.value);
        // applyToWidget copies the resolved start into the widget's y.
        fixed.applyToWidget();
        assertEquals(46, fixed.widget.y);
        // The spread run ignores bias and fills from the top anchor at 10 to the bottom anchor at
        // 180, so its dimension is 180 - 10 = 170.
        assertEquals(10, spread.start.value);
        assertEquals(180, spread.end.value);
        assertEquals(170, spread.dimension.value);

        // clear drops every resolved value of the run, including baseline and dimension.
        fixed.clear();
        assertFalse(fixed.start.resolved || fixed.end.resolved || fixed.baseline.resolved
                || fixed.dimension.resolved);
    }

    /**
     * Sets entry 1 of dimensionBehaviors to behavior and anchors top to the parent's top with
     * margin 10 and bottom to the parent's bottom with margin 20, so against a parent from 0 to
     * 200 the span is 10..180.
     */
    private static VerticalRun child(ConstraintWidget parent, int behavior) {
        ConstraintWidget widget = new ConstraintWidget();
        widget.parent = parent;
        widget.dimensionBehaviors[1] = behavior;
        VerticalRun run = new VerticalRun(widget);
        widget.verticalRun = run;
        widget.top.target = parent.top;
        widget.top.margin = 10;
        widget.bottom.target = parent.bottom;
        widget.bottom.margin = 20;
        return run;
    }

    @Test
    public void verticalRunSizesFromRatioAndParentPercent() {
        ConstraintWidget parent = new ConstraintWidget();
        VerticalRun parentRun = new VerticalRun(parent);
        parent.verticalRun = parentRun;

        // This widget has no parent; its height comes only from its ratio and the dimension of the
        // run stored in its horizontalRun field, which serves as the width source.
        ConstraintWidget ratio = new ConstraintWidget();
        ratio.dimensionBehaviors[1] = 3;
        ratio.matchConstraintDefaultHeight = 3;
        ratio.dimensionRatioSide = 1;
        ratio.dimensionRatio = 1.5F;
        ratio.horizontalRun = new VerticalRun(ratio);
        VerticalRun ratioRun = new VerticalRun(ratio);
        ratio.verticalRun = ratioRun;

        ConstraintWidget percent = new ConstraintWidget();
        percent.parent = parent;
        percent.dimensionBehaviors[1] = 3;
        percent.matchConstraintDefaultHeight = 2;
        percent.matchConstraintPercentHeight = 0.5F;
        VerticalRun percentRun = new VerticalRun(percent);
        percent.verticalRun = percentRun;

        ratioRun.apply();
        percentRun.apply();
        // Neither dimension can resolve yet: one waits for the width run, the other for the
        // parent's height.
        assertFalse(ratioRun.dimension.resolved || percentRun.dimension.resolved);
        // The ratio run reports that it does not support wrap computation.
        assertFalse(ratioRun.supportsWrapComputation());
        // Width 100 divided by the ratio 1.5, rounded.
        ratio.horizontalRun.dimension.resolve(100);
        assertEquals(67, ratioRun.dimension.value);
        // Half of 301, rounded.
        parentRun.dimension.resolve(301);
        // 0.5 x 301 = 150.5 becomes 151, so a half rounds upward.
        assertEquals(151, percentRun.dimension.value);
    }

    @Test
    public void liteMessagesAnswerTheRuntimeByMethodNumber() {
        // Number 6 on a fresh ProtoMessageLite yields a ProtoMessageBase, and asking that object
        // again with 6 returns itself, so repeated calls share one instance.
        ProtoMessageBase base = (ProtoMessageBase) new ProtoMessageLite().dynamicMethod(6, null);
        assertSame(base, base.dynamicMethod(6, null));
        // Number 1 answers the byte 1, 4 a new message distinct from base, 5 a LiteBuilder and 3 a
        // MessageInfo.
        assertEquals((byte) 1, base.dynamicMethod(1, null));
        Object created = base.dynamicMethod(4, null);
        assertTrue(created instanceof ProtoMessageLite);
        assertNotSame(base, created);
        assertTrue(base.dynamicMethod(5, null) instanceof LiteBuilder);
        assertTrue(base.dynamicMethod(3, null) instanceof MessageInfo);
        // Number 7 with a null argument ends in a NullPointerException.
        assertThrows(NullPointerException.class, () -> base.dynamicMethod(7, null));
    }

    @Test
    public void rectComparatorOrdersTopThenStartSideThenBottomThenEnd() {
        // Each node fills the rectangle as left, top, right, bottom: a and d share left and right
        // but d sits 5 lower, while b, c and e share left 20 and differ in bottom or right.
        NodeInfoWrapper a = r -> r.set(0, 0, 10, 10);
        NodeInfoWrapper b = r -> r.set(20, 0, 30, 10);
        NodeInfoWrapper c = r -> r.set(20, 0, 30, 20);
        NodeInfoWrapper d = r -> r.set(0, 5, 10, 10);
        NodeInfoWrapper e = r -> r.set(20, 0, 40, 20);
        List<NodeInfoWrapper> nodes = new ArrayList<>(Arrays.asList(d, e, c, b, a));
        // With false: top puts d (top 5) last; among top 0, a at left 0 precedes the three at left
        // 20; b with bottom 10 beats c and e at 20; c with right 30 beats e with right 40.
        nodes.sort(new RectPositionComparator(false, new BoundsAdapter() { }));
        assertEquals(Arrays.asList(a, b, c, e, d), nodes);
        // With true the left and right comparisons flip while top and bottom do not: the nodes at
        // left 20 now come before a at left 0, b still leads by bottom, e with right 40 precedes c
        // with right 30, and d stays last by top.
        nodes.sort(new RectPositionComparator(true, new BoundsAdapter() { }));
        assertEquals(Arrays.asList(b, e, c, a, d), nodes);
    }

    @Test
    public void serviceCallbacksDriveItsLifecycle() {
        ServiceController<PlainService> controller = Robolectric.buildService(PlainService.class);
        PlainService service = controller.create().get();
        // create alone leaves CREATED; onBind moves the state to STARTED, and destroy to
        // DESTROYED.
        assertEquals(Lifecycle.State.CREATED, service.getLifecycle().getCurrentState());
        service.onBind(new Intent());
        assertEquals(Lifecycle.State.STARTED, service.getLifecycle().getCurrentState());
        assertThrows(NullPointerException.class, () -> service.onBind(null));
        controller.destroy();
        assertEquals(Lifecycle.State.DESTROYED, service.getLifecycle().getCurrentState());
    }
}
