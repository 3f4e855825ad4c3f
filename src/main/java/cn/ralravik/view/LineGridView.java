/*
 * Draws divider lines between grid cells after the children are drawn. Column count comes from
 * dividing the grid's width by the first child's width, and row count from the child count. Lines
 * follow the children's edges, with extra vertical lines marking the empty slots of a short last
 * row.
 */
package cn.ralravik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import cn.dortafen.sport.R;

public class LineGridView extends GridView {

    public LineGridView(Context context) {
        super(context);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Called first so the lines are painted over the children.
        super.dispatchDraw(canvas);
        View firstItem = getChildAt(0);
        //没有元素时不画线
        if (firstItem == null || firstItem.getWidth() == 0) {
            return;
        }
        int gridViewWidth = this.getWidth();
        // Integer division, e.g. a 300 px grid with 100 px cells gives 3 columns.
        int numcolum = gridViewWidth / firstItem.getWidth();
        int count = getChildCount();  //获取gridview中元素的个数
        int numrow;
        // Ceiling division: 7 children in 3 columns give 3 rows, with rest 1 in the last row.
        if (count % numcolum != 0){
            numrow= count / numcolum + 1;
        }else{
            numrow=count / numcolum;
        }
        int rest = count%numcolum;
        //画笔
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getContext().getResources().getColor(R.color.gray_cc));//画笔颜色
        //遍历已有 Item
        for (int i = 0; i < count; i++) {
            // Cells get a right line unless they end a row and a bottom line unless they are in
            // the last row. Example: with 7 cells in 3 columns, 0, 1, 3 and 4 get both, 2 and 5
            // only a bottom line, and 6 only a right line.
            View view = (View) getChildAt(i);
            if((i+1)%numcolum==0){
                if(i<(numrow-1)*numcolum){    //每行都多画一条下方横线
                    canvas.drawLine(view.getLeft(),view.getBottom(),view.getRight(),view.getBottom(), paint);
                }
            }else if((i+1)>(count-rest)){
                //最后一行只画右边竖线
                canvas.drawLine(view.getRight(),view.getTop(),view.getRight(),view.getBottom(), paint);
            }
            else{
                //画右边竖线以及下方横线
                canvas.drawLine(view.getRight(),view.getTop(),view.getRight(),view.getBottom(), paint);
                if(i<(numrow-1)*numcolum){    //每行都多画一条下方横线
                    canvas.drawLine(view.getLeft(),view.getBottom(),view.getRight(),view.getBottom(), paint);
                }
            }
        }
        // Adds a line at the last cell's right edge and at the right edge of each empty slot after
        // it, stopping short of the grid's outer edge. Empty slots are assumed as wide as the last
        // cell; with 7 cells in 3 columns, lines go at x = right and right + width.
        if(rest!=0){
            for(int j=0;j<(numcolum-rest);j++){
                //补空白，补竖线
                View lastview = (View) getChildAt(count-1);
                canvas.drawLine(lastview.getRight()+lastview.getWidth()*j,lastview.getTop(),lastview.getRight()+lastview.getWidth()*j,lastview.getBottom(), paint);
            }
        }
    }

}
